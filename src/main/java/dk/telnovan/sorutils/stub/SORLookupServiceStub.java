/*
 * Implements the SOAP port type for four lookup operations. Each handler marshals the incoming
 * request to indented XML through the shared marshal helper and prints it. It then builds a
 * response holding a status and one SOR entity or map object whose name is set to a fixed string.
 * A JAXB failure leaves that object unnamed and sets status code 500 with the exception message.
 * The security and medcom header parameters are never read, and no state is kept between calls, so
 * operations may arrive in any order.
 */
package dk.telnovan.sorutils.stub;

import dk.valrovia.sor.ObjectFactory;
import dk.jalrovel.sorlookupservice._2018._09._06.SORLookupServicePortType;

import java.io.StringWriter;
import java.math.BigInteger;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;

/**
 * The endpointInterface attribute ties this class to SORLookupServicePortType, whose operations
 * the four public methods implement with matching signatures.
 */
@WebService(name = "SORLookupService", serviceName = "SORLookupServiceService", targetNamespace = "http://jalrovel.dk/SORLookupService/2018/09/06/", endpointInterface = "dk.jalrovel.sorlookupservice._2018._09._06.SORLookupServicePortType")
public class SORLookupServiceStub implements SORLookupServicePortType {

    /**
     * Answers a single-entity lookup with exactly one SorEntity, named only when the request could
     * be marshaled.
     */
    @WebMethod(operationName = "GetSorEntity_2018_09_06", action = "http://jalrovel.dk/SORLookupService/2018/09/06#GetSorEntity")
    @WebResult(name = "GetSorEntityResponse", targetNamespace = "http://jalrovel.dk/SORLookupService/2018/09/06/", partName = "GetSorEntityResponse")
    public dk.jalrovel.sorlookupservice._2018._09._06.GetSorEntityResponse getSorEntity20180906(dk.jalrovel.sorlookupservice._2018._09._06.GetSorEntityRequest getSorEntityRequest, org.oasis_open.docs.wss._2004._01.oasis_200401_wss_wssecurity_secext_1_0.SecurityHeaderType securityHeader, dk.medcom.dgws._2006._04.dgws_1_0.Header medcomHeader) { 
        System.out.println("Starting getSorEntity20180906");
        dk.jalrovel.sorlookupservice._2018._09._06.GetSorEntityResponse ret = getDKJalrovelSorlookupserviceObjectFactory().createGetSorEntityResponse();
        dk.jalrovel.sorlookupservice._2018._09._06.StatusType status = getDKJalrovelSorlookupserviceObjectFactory().createStatusType();
        // The error code starts at zero and is replaced only in the catch block, so a request that
        // marshals cleanly reports code 0.
        status.setErrorCode(BigInteger.ZERO);
        dk.valrovia.sor.SorEntity obj = getDKValroviaSorObjectFactory().createSorEntity();

        try {
            // Marshaling happens only to log the request; its result is printed and then
            // discarded.
            String xml = marshal(dk.jalrovel.sorlookupservice._2018._09._06.GetSorEntityRequest.class, getSorEntityRequest).toString();
            System.out.println(xml);
            // The name is set after marshaling, so a JAXBException skips this line and the entity
            // is returned with no name.
            obj.setEntityName("HEllo world!");
        } catch ( JAXBException e ){
            System.err.println(e.getMessage());
            status.setErrorCode(BigInteger.valueOf(500));
            status.setMessage(e.getMessage());
        }
        // Status and entity are attached on both the success and the failure path, so the response
        // always carries both.
        ret.setStatus(status);
        ret.setSorObject(obj);
        return ret;
    }

    /**
     * Answers a search with a list holding one SorEntity, using the same log, marshal and catch
     * sequence as getSorEntity20180906.
     */
    @WebMethod(operationName = "Search_2018_09_06", action = "http://jalrovel.dk/SORLookupService/2018/09/06#Search")
    @WebResult(name = "SearchResponse", targetNamespace = "http://jalrovel.dk/SORLookupService/2018/09/06/", partName = "SearchResponse")
    public dk.jalrovel.sorlookupservice._2018._09._06.SearchResponse search20180906(dk.jalrovel.sorlookupservice._2018._09._06.SearchRequest searchRequest, org.oasis_open.docs.wss._2004._01.oasis_200401_wss_wssecurity_secext_1_0.SecurityHeaderType securityHeader, dk.medcom.dgws._2006._04.dgws_1_0.Header medcomHeader) { 
        System.out.println("Starting search20180906");
        dk.jalrovel.sorlookupservice._2018._09._06.SearchResponse ret = getDKJalrovelSorlookupserviceObjectFactory().createSearchResponse();
        // Unlike getSorEntity20180906, no error code is set here, so on success the status keeps
        // whatever default the generated StatusType gives it.
        dk.jalrovel.sorlookupservice._2018._09._06.StatusType status = getDKJalrovelSorlookupserviceObjectFactory().createStatusType();

        dk.valrovia.sor.SorEntity se = getDKValroviaSorObjectFactory().createSorEntity();

        try {
            String xml = marshal(dk.jalrovel.sorlookupservice._2018._09._06.SearchRequest.class, searchRequest).toString();
            System.out.println(xml);
            se.setEntityName("HEllo world!");
        } catch ( JAXBException e ){
            System.err.println(e.getMessage());
            status.setErrorCode(BigInteger.valueOf(500));
            status.setMessage(e.getMessage());
        }
        ret.setStatus(status);
        // The entity is appended to the live list returned by getSorEntities, since the response
        // exposes no setter for it.
        ret.getSorEntities().add(se);
        return ret;
    }

    /**
     * Answers a SHAK-to-SOR mapping request with a list holding one ShakSorMap.
     */
    @WebMethod(operationName = "ShakSorMap_2018_09_06", action = "http://jalrovel.dk/SORLookupService/2018/09/06#ShakSorMap")
    @WebResult(name = "ShakSorMapResponse", targetNamespace = "http://jalrovel.dk/SORLookupService/2018/09/06/", partName = "ShakSorMapResponse")
    public dk.jalrovel.sorlookupservice._2018._09._06.ShakSorMapResponse shakSorMap20180906(dk.jalrovel.sorlookupservice._2018._09._06.ShakSorMapRequest shakSorMapRequest, org.oasis_open.docs.wss._2004._01.oasis_200401_wss_wssecurity_secext_1_0.SecurityHeaderType securityHeader, dk.medcom.dgws._2006._04.dgws_1_0.Header medcomHeader) { 
        System.out.println("Starting shakSorMap20180906");
        dk.jalrovel.sorlookupservice._2018._09._06.ShakSorMapResponse ret = getDKJalrovelSorlookupserviceObjectFactory().createShakSorMapResponse();
        dk.jalrovel.sorlookupservice._2018._09._06.StatusType status = getDKJalrovelSorlookupserviceObjectFactory().createStatusType();

        dk.jalrovel.sorlookupservice._2018._09._06.ShakSorMap map = getDKJalrovelSorlookupserviceObjectFactory().createShakSorMap();
        try {
            String xml = marshal(dk.jalrovel.sorlookupservice._2018._09._06.ShakSorMapRequest.class, shakSorMapRequest).toString();
            System.out.println(xml);
            map.setSorEntityName("HEllo world!");
        } catch ( JAXBException e ){
            System.err.println(e.getMessage());
            status.setErrorCode(BigInteger.valueOf(500));
            status.setMessage(e.getMessage());
        }
        ret.setStatus(status);
        // The map object goes into the response list even when marshaling failed, in which case it
        // has no name.
        ret.getShakSorMapResp().add(map);

        return ret;
    }

    /**
     * Answers a SOR-to-SHAK mapping request with one ShakSorMap set directly on the response
     * rather than added to a list; unlike the other handlers it prints no start line.
     */
    @WebMethod(operationName = "SorShakMap_2018_09_06", action = "http://jalrovel.dk/SORLookupService/2018/09/06#SorShakMap")
    @WebResult(name = "SorShakMapResponse", targetNamespace = "http://jalrovel.dk/SORLookupService/2018/09/06/", partName = "SorShakMapResponse")
    public dk.jalrovel.sorlookupservice._2018._09._06.SorShakMapResponse sorShakMap20180906(dk.jalrovel.sorlookupservice._2018._09._06.SorShakMapRequest sorShakMapRequest, org.oasis_open.docs.wss._2004._01.oasis_200401_wss_wssecurity_secext_1_0.SecurityHeaderType securityHeader, dk.medcom.dgws._2006._04.dgws_1_0.Header medcomHeader) { 
        dk.jalrovel.sorlookupservice._2018._09._06.SorShakMapResponse ret = getDKJalrovelSorlookupserviceObjectFactory().createSorShakMapResponse();
        dk.jalrovel.sorlookupservice._2018._09._06.StatusType status = getDKJalrovelSorlookupserviceObjectFactory().createStatusType();

        dk.jalrovel.sorlookupservice._2018._09._06.ShakSorMap map = getDKJalrovelSorlookupserviceObjectFactory().createShakSorMap();
        try {
            String xml = marshal(dk.jalrovel.sorlookupservice._2018._09._06.SorShakMapRequest.class, sorShakMapRequest).toString();
            System.out.println(xml);
            map.setSorEntityName("HEllo world!");
        } catch ( JAXBException e ){
            System.err.println(e.getMessage());
            status.setErrorCode(BigInteger.valueOf(500));
            status.setMessage(e.getMessage());
        }
        ret.setStatus(status);
        ret.setSorShakMapResp(map);

        return ret;
    }

    /**
     * Serializes obj to indented XML in memory and returns the writer, so callers use toString to
     * get the text. A new JAXBContext is built for the given class on every call. Any failure
     * surfaces as JAXBException, which the handlers catch; PropertyException is a subclass of it.
     */
    private <E> StringWriter marshal( Class<E> clazz, E obj ) throws JAXBException, PropertyException {
        JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
        // Formatted output puts each element on its own indented line in the printed log.
        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

        StringWriter sw = new StringWriter();
        jaxbMarshaller.marshal(obj, sw);

        return sw;
    }

    /**
     * Returns a fresh factory on each call, so the handlers share no factory instance.
     */
    private ObjectFactory getDKValroviaSorObjectFactory() {
        return new ObjectFactory();
    }

    /**
     * Fully qualified because the imported ObjectFactory name already refers to the
     * dk.valrovia.sor factory.
     */
    private dk.jalrovel.sorlookupservice._2018._09._06.ObjectFactory getDKJalrovelSorlookupserviceObjectFactory() {
        return new dk.jalrovel.sorlookupservice._2018._09._06.ObjectFactory();
    }
}
