/*
 * Registers with JAXB the factory methods for the parameter-handling binding classes. Each method
 * does nothing but return a new, empty instance of one class; none takes arguments and none shares
 * state. JAXB consults this registry when it builds a context for the package, and during
 * unmarshalling the instances it creates are filled from XML attributes and elements. The classes
 * cover the parameter kinds held in a ParameterList, the configuration root and its descriptive
 * elements, and the PLC declarations for three controller families. Because every method is
 * independent, the order of calls does not matter.
 */
package research.ch.cern.unicos.parametershandling;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    /**
     * A public no-argument constructor lets JAXB create the registry by reflection.
     */
    public ObjectFactory()
    {
    }

    /**
     * ParameterList can contain further ParameterList instances, so this one method serves both
     * the root element and nested lists.
     */
    public ParameterList createParameterList()
    {
        return new ParameterList();
    }

    public SiemensPLC createSiemensPLC()
    {
        return new SiemensPLC();
    }

    public DateTimeParameter createDateTimeParameter()
    {
        return new DateTimeParameter();
    }

    public ConfigInfo createConfigInfo()
    {
        return new ConfigInfo();
    }

    public Contact createContact()
    {
        return new Contact();
    }

    public IntegerParameter createIntegerParameter()
    {
        return new IntegerParameter();
    }

    public OptionalPathParameter createOptionalPathParameter()
    {
        return new OptionalPathParameter();
    }

    public Comment createComment()
    {
        return new Comment();
    }

    /**
     * SiemensPLC, SchneiderPLC and TiaPLC each have a nested PLCType class. Each gets its own
     * method, named by joining the outer and inner class names, so three distinct PLCType types
     * are created in this factory.
     */
    public SiemensPLC.PLCType createSiemensPLCPLCType()
    {
        return new SiemensPLC.PLCType();
    }

    public Date createDate()
    {
        return new Date();
    }

    public IPAddress createIPAddress()
    {
        return new IPAddress();
    }

    public BooleanParameter createBooleanParameter()
    {
        return new BooleanParameter();
    }

    public ApplicationNameParameter createApplicationNameParameter()
    {
        return new ApplicationNameParameter();
    }

    public ClassParameter createClassParameter()
    {
        return new ClassParameter();
    }

    public Parameter createParameter()
    {
        return new Parameter();
    }

    public StringParameter createStringParameter()
    {
        return new StringParameter();
    }

    public Parameters createParameters()
    {
        return new Parameters();
    }

    public SchneiderPLC.PLCType createSchneiderPLCPLCType()
    {
        return new SchneiderPLC.PLCType();
    }

    public TiaPLC createTiaPLC()
    {
        return new TiaPLC();
    }

    public UniqueID createUniqueID()
    {
        return new UniqueID();
    }

    public TiaPLC.PLCType createTiaPLCPLCType()
    {
        return new TiaPLC.PLCType();
    }

    public ConfigurationRoot createConfigurationRoot()
    {
        return new ConfigurationRoot();
    }

    public SchneiderPLC createSchneiderPLC()
    {
        return new SchneiderPLC();
    }

    public PLCNumber createPLCNumber()
    {
        return new PLCNumber();
    }

    public PathParameter createPathParameter()
    {
        return new PathParameter();
    }

    public Name createName()
    {
        return new Name();
    }

    public ApplicationDataType createApplicationDataType()
    {
        return new ApplicationDataType();
    }

    public HexParameter createHexParameter()
    {
        return new HexParameter();
    }

    public Description createDescription()
    {
        return new Description();
    }

    public PositiveIntegerParameter createPositiveIntegerParameter()
    {
        return new PositiveIntegerParameter();
    }

    public PLCDeclarations createPLCDeclarations()
    {
        return new PLCDeclarations();
    }

    public PLCName createPLCName()
    {
        return new PLCName();
    }

    public Version createVersion()
    {
        return new Version();
    }
}
