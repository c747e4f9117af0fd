/*
 * Loads a spec file as an XML Spreadsheet workbook through JAXB and wraps it, together with the
 * path it came from, in a facade. getSpec is the only way to obtain one. The facade searches the
 * parsed workbook afresh on each call for the resources version.
 */
package research.ch.cern.unicos.utilities;

import java.io.File;
import java.util.Collections;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;

import com.microsoft.schemas.office.spreadsheet.Cell;
import com.microsoft.schemas.office.spreadsheet.NamedCell;
import com.microsoft.schemas.office.spreadsheet.Row;
import com.microsoft.schemas.office.spreadsheet.Workbook;
import com.microsoft.schemas.office.spreadsheet.Worksheet;

import research.ch.cern.unicos.utilities.specs.CouldNotOpenSpecsException;

/**
 * Opens specification files saved as XML Spreadsheet 2003 workbooks.
 */
public final class SpecFactory
{
    private SpecFactory()
    {
    }

    public static IInstancesFacade getSpec(String specsPath) throws CouldNotOpenSpecsException
    {
        File file = new File(specsPath);
        // isFile is false for directories as well as for missing paths, so JAXB is only handed a
        // regular file.
        if(!file.isFile())
            throw new CouldNotOpenSpecsException("The specs file doesn't exist: " + specsPath);
        try
        {
            return new XMLInstancesFacade(specsPath, JAXB.unmarshal(file, Workbook.class));
        }
        catch(DataBindingException e)
        {
            // Binding failures become the checked spec exception, whose message carries the path
            // and the JAXB message.
            throw new CouldNotOpenSpecsException("Could not open the specs file " + specsPath + ": " + e.getMessage());
        }
    }

    private static final class XMLInstancesFacade implements IInstancesFacade
    {
        private final String specsPath;
        private final Workbook workbook;

        XMLInstancesFacade(String specsPath, Workbook workbook)
        {
            this.specsPath = specsPath;
            this.workbook = workbook;
        }

        @Override
        public String getSpecsPath()
        {
            return specsPath;
        }

        @Override
        public String getResourcesVersion()
        {
            // Walks sheets, rows and cells in document order and returns the data of the first
            // cell that has a named cell called ResourcesVersion. A sheet with no table is
            // skipped. A match without data gives "", and so does no match at all.
            for(Worksheet sheet: workbook.getWorksheet())
                for(Row row: sheet.getTable() == null ? Collections.<Row>emptyList() : sheet.getTable().getRow())
                    for(Cell cell: row.getCell())
                        for(NamedCell name: cell.getNamedCell())
                            if("ResourcesVersion".equals(name.getName()))
                                return cell.getData() == null ? "" : cell.getData().getValue();
            return "";
        }
    }
}
