/*
 * Stand-in for the remote currency rates service the app downloads its rates from (the converter's
 * footer credits openexchangerates.org). It is a small local server: runs and tests point the rates
 * setting (AppSettings.AppPrefs.setRatesUrl, default http://127.0.0.1:8080/rates) at it.
 *
 * It answers the GET that network.CurrencyRequest makes on /rates with {"rates": {...}}, the rates
 * held in stubs/rates/rates.json: one value per catalog currency (CurrencyCatalog), relative to
 * USD (USD = 1). The converter only reads "rates" and divides one rate by another.
 *
 * Start (from the repository root): java stubs/rates/RatesServer.java [port] [data file]
 */
package rates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RatesServer {

    /**
     * Arguments: the port (default 8080) and the data file (default stubs/rates/rates.json,
     * relative to the working folder). The server's thread keeps the program running.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/rates/rates.json");

        HttpServer server = start(port, data);
        System.out.println("Rates server: http://127.0.0.1:" + server.getAddress().getPort() + "/rates");
    }

    /**
     * Starts the server on 127.0.0.1. Port 0 takes a free port; getAddress().getPort() tells which.
     */
    public static HttpServer start(int port, final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rates", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The file is read on every request, so an edited file is served without a restart.
                String rates = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).trim();
                byte[] body = ("{\"rates\": " + rates + "}").getBytes(StandardCharsets.UTF_8);

                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
