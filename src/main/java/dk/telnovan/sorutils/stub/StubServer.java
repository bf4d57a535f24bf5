package dk.telnovan.sorutils.stub;

import javax.xml.ws.Endpoint;

/**
 * Publishes the stub at the address given as the first argument, else at the default one.
 */
public class StubServer {

    public static void main(String[] args) {
        String address = args.length > 0 ? args[0] : "http://localhost:8080/SORLookupService";
        Endpoint.publish(address, new SORLookupServiceStub());
        System.out.println("SOR lookup stub at " + address);
    }
}
