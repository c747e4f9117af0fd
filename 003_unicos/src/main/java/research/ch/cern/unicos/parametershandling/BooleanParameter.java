package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a Boolean.
 */
public class BooleanParameter extends Parameter
{
}
