package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as an optional path.
 */
public class OptionalPathParameter extends Parameter
{
}
