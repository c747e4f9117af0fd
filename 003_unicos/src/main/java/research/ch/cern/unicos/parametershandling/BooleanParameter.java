/*
 * Parameter subtype that adds no fields or behaviour.
 */
package research.ch.cern.unicos.parametershandling;

public class BooleanParameter extends Parameter
{
}
