/*
 * Stand-in for the OPC host. It takes the place of Utgard's FlatBrowser on the test classpath and
 * gives the items that opc-servers.properties lists for the connected server.
 */
package org.openscada.opc.lib.da.browser;

import java.net.UnknownHostException;
import java.util.Collection;

import org.jinterop.dcom.common.JIException;

public class FlatBrowser {
    private final Collection<String> items;

    public FlatBrowser(Collection<String> items) {
        this.items = items;
    }

    public Collection<String> browse() throws IllegalArgumentException, UnknownHostException, JIException {
        return items;
    }
}
