package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a Integer.
 */
public class IntegerParameter extends Parameter
{
}
