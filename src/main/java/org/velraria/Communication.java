package org.velraria;

import java.net.UnknownHostException;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.jinterop.dcom.common.JIException;
import org.openscada.opc.dcom.list.ClassDetails;
import org.openscada.opc.lib.common.AlreadyConnectedException;
import org.openscada.opc.lib.common.ConnectionInformation;
import org.openscada.opc.lib.da.Server;
import org.openscada.opc.lib.list.Categories;
import org.openscada.opc.lib.list.Category;
import org.openscada.opc.lib.list.ServerList;

/**
 * The program's one shared link to an OPC DA server, through Utgard. The settings start empty and
 * the link starts disabled.
 */
public class Communication {
    private static final Communication instance = new Communication();

    private String host = "";
    private String domain = "";
    private String user = "";
    private String password = "";
    private String progId = "";
    private boolean enabled = false;
    // Kept only while connected, so the next connect after a failure uses the current settings.
    private Server server;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private Communication() {
    }

    public static Communication getInstance() {
        return instance;
    }

    /**
     * The ProgIDs of the OPC DA 2.0 servers on the host, or null when it lists none.
     */
    public String[] getServerList() throws IllegalArgumentException, UnknownHostException, JIException {
        ServerList serverList = new ServerList(host, user, password, domain);
        Collection<ClassDetails> details = serverList.listServersWithDetails(
                new Category[] { Categories.OPCDAServer20 }, new Category[0]);
        if (details.isEmpty()) {
            return null;
        }
        String[] progIds = new String[details.size()];
        int i = 0;
        for (ClassDetails detail : details) {
            progIds[i++] = detail.getProgId();
        }
        return progIds;
    }

    /**
     * Connects to the server of the stored ProgID. A second connect before disconnect gives
     * AlreadyConnectedException.
     */
    public void connect() throws IllegalArgumentException, UnknownHostException, JIException,
            AlreadyConnectedException {
        if (server != null) {
            // Utgard's Server gives AlreadyConnectedException when it is connected again.
            server.connect();
            return;
        }
        ConnectionInformation connectionInformation = new ConnectionInformation();
        connectionInformation.setHost(host);
        connectionInformation.setDomain(domain);
        connectionInformation.setUser(user);
        connectionInformation.setPassword(password);
        connectionInformation.setProgId(progId);
        Server newServer = new Server(connectionInformation, scheduler);
        newServer.connect();
        server = newServer;
    }

    /**
     * The item IDs of the connected server, or null when no server is connected.
     */
    public String[] getTags() throws IllegalArgumentException, UnknownHostException, JIException {
        if (server == null) {
            return null;
        }
        return server.getFlatBrowser().browse().toArray(new String[0]);
    }

    public void disconnect() {
        if (server != null) {
            server.disconnect();
            server = null;
        }
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProgId() {
        return progId;
    }

    public void setProgId(String progId) {
        this.progId = progId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
