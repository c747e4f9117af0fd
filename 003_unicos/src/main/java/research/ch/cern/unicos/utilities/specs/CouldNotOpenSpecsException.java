package research.ch.cern.unicos.utilities.specs;

import java.io.IOException;

/**
 * A specification file is missing or is not an XML Spreadsheet workbook.
 */
public class CouldNotOpenSpecsException extends IOException
{
    /**
     * This is an IOException, so callers catching IOException also catch it.
     */
    public CouldNotOpenSpecsException(String message)
    {
        super(message);
    }
}
