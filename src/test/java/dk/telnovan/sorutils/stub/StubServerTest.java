/*
 * Tests the stub end to end. They publish it through StubServer.main on a free local port, with
 * standard output redirected into a buffer, and build a client from the WSDL the running endpoint
 * serves. The static buffer and client port are set up once before any test runs. Each test sends
 * one request with empty security and header objects, checks fields of the reply, and expects the
 * request's element with its value to appear in the captured output.
 */
package dk.telnovan.sorutils.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.jalrovel.sorlookupservice._2018._09._06.*;
import dk.medcom.dgws._2006._04.dgws_1_0.Header;
import org.oasis_open.docs.wss._2004._01.oasis_200401_wss_wssecurity_secext_1_0.SecurityHeaderType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the stub through StubServer and calls each operation with a client made from its WSDL.
 */
public class StubServerTest {

    /**
     * Collects everything written to System.out once start redirects it, across all tests.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static SORLookupServicePortType port;

    @BeforeClass
    public static void start() throws Exception {
        int free;
        // Binding port 0 lets the system pick a free port; the socket closes before publishing so
        // the stub can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            free = socket.getLocalPort();
        }
        String address = "http://localhost:" + free + "/SORLookupService";
        // The redirect must happen before main runs so its startup line and later output land in
        // printed; the true argument turns on autoflush.
        System.setOut(new PrintStream(printed, true));
        StubServer.main(new String[] { address });
        // The client is built from the WSDL URL, so the endpoint must already be published.
        port = new SORLookupServiceService(new URL(address + "?wsdl")).getSORLookupServicePort();
    }

    private static void assertPrinted(String xml) {
        // This is a substring search over the output accumulated by every test so far, not just
        // the current one.
        assertTrue(printed.toString().contains(xml));
    }

    @Test
    public void getSorEntity() {
        GetSorEntityRequest request = new GetSorEntityRequest();
        request.setSorIdentifier(42);
        GetSorEntityResponse response = port.getSorEntity20180906(request, new SecurityHeaderType(), new Header());
        // An error code of zero means the stub reported success.
        assertEquals(BigInteger.ZERO, response.getStatus().getErrorCode());
        assertEquals("HEllo world!", response.getSorObject().getEntityName());
        assertPrinted("<SorIdentifier>42</SorIdentifier>");
    }

    @Test
    public void search() {
        SearchRequest request = new SearchRequest();
        request.setEntityName("Cardiology");
        SearchResponse response = port.search20180906(request, new SecurityHeaderType(), new Header());
        assertEquals(1, response.getSorEntities().size());
        assertPrinted("<EntityName>Cardiology</EntityName>");
    }

    @Test
    public void shakSorMap() {
        ShakSorMapRequest request = new ShakSorMapRequest();
        request.setShakIdentifier("1301011");
        ShakSorMapResponse response = port.shakSorMap20180906(request, new SecurityHeaderType(), new Header());
        assertEquals(1, response.getShakSorMapResp().size());
        assertPrinted("<ShakIdentifier>1301011</ShakIdentifier>");
    }

    @Test
    public void sorShakMap() {
        SorShakMapRequest request = new SorShakMapRequest();
        request.setSorIdentifier(7);
        SorShakMapResponse response = port.sorShakMap20180906(request, new SecurityHeaderType(), new Header());
        assertEquals("HEllo world!", response.getSorShakMapResp().getSorEntityName());
        assertPrinted("<SorIdentifier>7</SorIdentifier>");
    }
}
