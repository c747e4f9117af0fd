package research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _Semantic_QNAME = new QName("", "Semantic");
    private static final QName _TechnicalInformation_QNAME = new QName("", "TechnicalInformation");
    private static final QName _NameRepresentation_QNAME = new QName("", "NameRepresentation");
    private static final QName _Meaning_QNAME = new QName("", "Meaning");
    /**
     * Each QName is built once and reused, so every JAXBElement created for the same element
     * shares the same name object.
     */
    private static final QName _UserExpandable_QNAME = new QName("", "UserExpandable");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * research.ch.cern.unicos.plugins.pvssicg.unicosmetamodel
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UNICOSMetaModel }
     */
    public UNICOSMetaModel createUNICOSMetaModel() {
        return new UNICOSMetaModel();
    }

    /**
     * Create an instance of {@link UNICOSMetaModel.Information }
     */
    public UNICOSMetaModel.Information createUNICOSMetaModelInformation() {
        // Information is a nested static class, so it gets its own factory method under the
        // combined name rather than being created through its outer type.
        return new UNICOSMetaModel.Information();
    }

    /**
     * Create an instance of {@link AttributeFamilyType }
     */
    public AttributeFamilyType createAttributeFamilyType() {
        return new AttributeFamilyType();
    }

    /**
     * Create an instance of {@link NameValuePair }
     */
    public NameValuePair createNameValuePair() {
        return new NameValuePair();
    }

    /**
     * Create an instance of {@link IsSpecificationAttribute }
     */
    public IsSpecificationAttribute createIsSpecificationAttribute() {
        return new IsSpecificationAttribute();
    }

    /**
     * Create an instance of {@link IsValueRequired }
     */
    public IsValueRequired createIsValueRequired() {
        return new IsValueRequired();
    }

    /**
     * Create an instance of {@link AttributeType }
     */
    public AttributeType createAttributeType() {
        return new AttributeType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Semantic")
    public JAXBElement<String> createSemantic(String value) {
        // The null scope declares Semantic as a global element, not one local to an enclosing
        // type; a null value still produces an element, with no content.
        return new JAXBElement<String>(_Semantic_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "TechnicalInformation")
    public JAXBElement<String> createTechnicalInformation(String value) {
        // The name passed to @XmlElementDecl must equal the QName local part used here, or
        // marshalling and unmarshalling disagree about the element.
        return new JAXBElement<String>(_TechnicalInformation_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "NameRepresentation")
    public JAXBElement<String> createNameRepresentation(String value) {
        return new JAXBElement<String>(_NameRepresentation_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "Meaning")
    public JAXBElement<String> createMeaning(String value) {
        return new JAXBElement<String>(_Meaning_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "UserExpandable")
    public JAXBElement<Boolean> createUserExpandable(Boolean value) {
        // The value is a boxed Boolean, so null is accepted and carried as an element with no
        // value rather than defaulting to false.
        return new JAXBElement<Boolean>(_UserExpandable_QNAME, Boolean.class, null, value);
    }

}
