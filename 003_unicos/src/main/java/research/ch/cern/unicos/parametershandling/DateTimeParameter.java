package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a DateTime.
 */
public class DateTimeParameter extends Parameter
{
}
