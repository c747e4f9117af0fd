package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a String.
 */
public class StringParameter extends Parameter
{
}
