/*
 * Stand-in for the shop's API at https://shop.example/api/, a server that can't be had here. JDK
 * only: an HTTPS server on 127.0.0.1:443 with the key store stubs/shop.p12 made by keytool for
 * shop.example. Users are seeded from stubs/users.txt (username, password, fullname, email, mobile,
 * tab separated); users and orders are kept in memory. On its own, from the project's folder, as
 * root: java stubs/shop/com/example/sachin/drtaj/ShopServer.java
 */
package com.example.sachin.drtaj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

    /** username to {password, fullname, email, mobile} */
    final Map<String, String[]> users = Collections.synchronizedMap(new HashMap<>());
    /** each order's form fields, in the order placed; an order's number is its place here plus one */
    final List<Map<String, List<String>>> orders = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;

    public ShopServer(String usersFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(usersFile), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length == 5) {
                users.put(f[0], new String[] {f[1], f[2], f[3], f[4]});
            }
        }
    }

    public void start(String keyStore, String password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String reply = "failure";
        String[] user = users.get(first(form, "username"));
        if (path.equals("/api/login.php")) {
            if (user != null && user[0].equals(first(form, "password"))) {
                reply = "{\"actors\":[{\"fullname\":" + quote(user[1]) + ",\"email\":" + quote(user[2])
                        + ",\"mobile\":" + quote(user[3]) + "}]}";
            }
        } else if (path.equals("/api/profile.php")) {
            if (user != null) {
                user[1] = first(form, "fullname");
                user[2] = first(form, "email");
                user[3] = first(form, "mobile");
                reply = "success";
            }
        } else if (path.equals("/api/password.php")) {
            // Profile sends the old password as "fullname" and the new one as "email".
            if (user != null && user[0].equals(first(form, "fullname"))) {
                user[0] = first(form, "email");
                reply = "success";
            }
        } else if (path.equals("/api/sendorder.php")) {
            int orderid;
            synchronized (orders) {
                orders.add(form);
                orderid = orders.size();
            }
            reply = "{\"actors\":[{\"orderid\":\"" + orderid + "\"}]}";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, List<String>> parse(String body) throws IOException {
        Map<String, List<String>> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                form.computeIfAbsent(name, k -> new ArrayList<>()).add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null ? null : values.get(0);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws Exception {
        new ShopServer("stubs/users.txt").start("stubs/shop.p12", "changeit");
        System.out.println("Shop stand-in on https://127.0.0.1:443/api/");
    }
}
