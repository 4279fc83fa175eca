/*
 * Stand-in for the OPC host. It takes the place of Utgard's Server on the test classpath and
 * connects to a server of opc-servers.properties on this machine instead of over DCOM.
 */
package org.openscada.opc.lib.da;

import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;

import org.jinterop.dcom.common.JIErrorCodes;
import org.jinterop.dcom.common.JIException;
import org.openscada.opc.lib.common.AlreadyConnectedException;
import org.openscada.opc.lib.common.ConnectionInformation;
import org.openscada.opc.lib.da.browser.FlatBrowser;
import org.openscada.opc.lib.list.ServerList;

public class Server {
    private final ConnectionInformation connectionInformation;
    // Set while connected.
    private FlatBrowser flatBrowser;

    /**
     * The scheduler is ignored in this stub, whereas Utgard's Server keeps it for its own
     * background work.
     */
    public Server(ConnectionInformation connectionInformation, ScheduledExecutorService scheduler) {
        this.connectionInformation = connectionInformation;
    }

    public synchronized void connect() throws IllegalArgumentException, UnknownHostException, JIException,
            AlreadyConnectedException {
        if (flatBrowser != null) {
            throw new AlreadyConnectedException();
        }
        // Checks the host as the server list does.
        new ServerList(connectionInformation.getHost(), connectionInformation.getUser(),
                connectionInformation.getPassword(), connectionInformation.getDomain());
        Properties servers = new Properties();
        try (InputStream in = Server.class.getResourceAsStream("/opc-servers.properties")) {
            servers.load(in);
        } catch (IOException ex) {
            throw new JIException(JIErrorCodes.ERROR_FILE_NOT_FOUND, ex);
        }
        String items = servers.getProperty(connectionInformation.getProgId());
        if (items == null) {
            throw new JIException(JIErrorCodes.REGDB_E_CLASSNOTREG,
                    "O host OPC substituto não tem o servidor " + connectionInformation.getProgId());
        }
        flatBrowser = new FlatBrowser(Arrays.asList(items.split("\\s*,\\s*")));
    }

    public synchronized void disconnect() {
        flatBrowser = null;
    }

    public FlatBrowser getFlatBrowser() {
        return flatBrowser;
    }
}
