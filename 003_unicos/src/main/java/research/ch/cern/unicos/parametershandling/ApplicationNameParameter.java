package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a ApplicationName.
 */
public class ApplicationNameParameter extends Parameter
{
}
