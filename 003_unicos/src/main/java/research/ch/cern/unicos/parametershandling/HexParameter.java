package research.ch.cern.unicos.parametershandling;

/**
 * A parameter whose value is read as a Hex.
 */
public class HexParameter extends Parameter
{
}
