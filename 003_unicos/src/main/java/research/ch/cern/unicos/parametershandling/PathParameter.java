package research.ch.cern.unicos.parametershandling;

/**
 * Adds no fields and differs from Parameter only by its class.
 */
public class PathParameter extends Parameter
{
}
