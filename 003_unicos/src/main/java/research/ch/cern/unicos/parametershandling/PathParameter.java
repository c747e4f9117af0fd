package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a Path.
 */
public class PathParameter extends Parameter
{
}
