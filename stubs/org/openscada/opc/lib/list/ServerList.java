/*
 * Stand-in for the OPC host. It takes the place of Utgard's ServerList on the test classpath and
 * lists the servers of opc-servers.properties, which only this machine holds, instead of asking a
 * Windows host over DCOM.
 */
package org.openscada.opc.lib.list;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;
import java.util.TreeSet;

import org.jinterop.dcom.common.JIErrorCodes;
import org.jinterop.dcom.common.JIException;
import org.openscada.opc.dcom.list.ClassDetails;

public class ServerList {
    private final Properties servers = new Properties();

    /**
     * The host name is resolved for real. Any address but a loopback one fails at once, with
     * nothing sent.
     */
    public ServerList(String host, String user, String password, String domain)
            throws IllegalArgumentException, UnknownHostException, JIException {
        if (!InetAddress.getByName(host).isLoopbackAddress()) {
            throw new JIException(JIErrorCodes.RPC_SERVER_UNAVAILABLE,
                    "O host OPC substituto só existe nesta máquina, não em " + host);
        }
        try (InputStream in = ServerList.class.getResourceAsStream("/opc-servers.properties")) {
            servers.load(in);
        } catch (IOException ex) {
            throw new JIException(JIErrorCodes.ERROR_FILE_NOT_FOUND, ex);
        }
    }

    /**
     * Every server of the file, sorted by ProgID. The stand-in servers are all of OPC DA 2.0, so
     * the categories are not read.
     */
    public Collection<ClassDetails> listServersWithDetails(Category[] implemented, Category[] required)
            throws IllegalArgumentException, UnknownHostException, JIException {
        Collection<ClassDetails> details = new ArrayList<ClassDetails>();
        for (String progId : new TreeSet<String>(servers.stringPropertyNames())) {
            ClassDetails detail = new ClassDetails();
            detail.setProgId(progId);
            detail.setDescription("Servidor OPC DA substituto com os itens " + servers.getProperty(progId));
            details.add(detail);
        }
        return details;
    }
}
