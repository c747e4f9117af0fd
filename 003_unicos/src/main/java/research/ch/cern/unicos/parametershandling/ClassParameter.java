package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a Class.
 */
public class ClassParameter extends Parameter
{
}
