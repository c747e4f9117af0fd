package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a PositiveInteger.
 */
public class PositiveIntegerParameter extends Parameter
{
}
