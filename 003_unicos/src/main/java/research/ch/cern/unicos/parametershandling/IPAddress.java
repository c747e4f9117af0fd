package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as an IP address.
 */
public class IPAddress extends Parameter
{
}
