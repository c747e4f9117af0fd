/*
 * Adds worksheets from each sub-package's Specs/Spec_Template.xml to the given workbook template,
 * extracting sub-packages first when needed. Sheets are matched by name: a sheet is added only
 * when neither the template nor an earlier sub-package sheet already has that name, and the
 * template file is rewritten only when something was added.
 */
package research.ch.cern.unicos.resources.merge;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;

import org.springframework.stereotype.Component;

import com.microsoft.schemas.office.spreadsheet.Workbook;
import com.microsoft.schemas.office.spreadsheet.Worksheet;

import research.ch.cern.unicos.resources.Package;

/**
 * Adds to a spec template the worksheets of the sub-packages' templates that it lacks.
 */
@Component
public class SpecsMerger
{
    public static final String SUBPACKAGE_TEMPLATE = "Specs/Spec_Template.xml";

    @Inject
    private PackageExtractor packageExtractor;

    public void merge(String templatePath, Package... subPackages) throws ResourcesPackageMergeException
    {
        try
        {
            List<Worksheet> sheets = new ArrayList<>();
            for(Package subPackage: subPackages)
            {
                if(subPackage.getPath() == null)
                    packageExtractor.extract(subPackage);
                File subTemplate = new File(subPackage.getPath(), SUBPACKAGE_TEMPLATE);
                if(subTemplate.isFile())
                    sheets.addAll(JAXB.unmarshal(subTemplate, Workbook.class).getWorksheet());
            }
            // With no sub-package sheets, the template is never read or written.
            if(sheets.isEmpty())
                return;
            Workbook template = JAXB.unmarshal(new File(templatePath), Workbook.class);
            Set<String> names = new HashSet<>();
            template.getWorksheet().forEach(sheet -> names.add(sheet.getName()));
            // Example: template sheets A and B with sub-package sheets B, C and C give a count of
            // 2; only the first C is added, names grows to 3, and the file is written.
            int count = names.size();
            for(Worksheet sheet: sheets)
            {
                // Set.add returns false for a name already present, which covers both the
                // template's sheets and those added earlier in this loop.
                if(names.add(sheet.getName()))
                    template.getWorksheet().add(sheet);
            }
            if(names.size() > count)
                JAXB.marshal(template, new File(templatePath));
        }
        catch(DataBindingException e)
        {
            // JAXB reports read and write failures as DataBindingException; they are rethrown with
            // the template path.
            throw new ResourcesPackageMergeException("Could not merge the spec template " + templatePath, e);
        }
    }
}
