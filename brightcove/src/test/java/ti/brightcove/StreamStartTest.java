/*
 * Checks that start() reports a stream start to the tracking host of the current region.
 * Robolectric runs it, with the tracking hosts resolving to this machine. trackingRequest listens
 * on loopback port 80, runs the script, and returns the request line and Host header, noting
 * whether the client then closed the connection. The first region's connection must be finished
 * before the listener opens again for the second.
 */
package ti.brightcove;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Runs with jdk.net.hosts.file pointing the tracking hosts at this machine, where a listener takes
 * the tracking request.
 */
public class StreamStartTest extends Scripts {

	private static String trackingRequest(String script) throws Exception {
		// A one-slot array, because the listener thread must write the result and a lambda cannot
		// assign a local variable.
		String[] request = new String[1];
		try (ServerSocket listener = new ServerSocket(80, 1, InetAddress.getLoopbackAddress())) {
			// Bounds the wait in accept, so a request that never comes ends the thread with an
			// exception.
			listener.setSoTimeout(20000);
			Thread server = new Thread(() -> {
				try (Socket client = listener.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
					request[0] = in.readLine();
					// The headers end at the first blank line; only Host is kept.
					for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
						if (line.startsWith("Host:")) {
							request[0] += " " + line;
						}
					}
					OutputStream out = client.getOutputStream();
					out.write("HTTP/1.1 204 No Content\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					// The response keeps the connection alive: the reporter closes it once done, or the read times out.
					client.setSoTimeout(5000);
					request[0] += client.getInputStream().read() == -1 ? " (closed)" : " (not closed)";
				} catch (IOException e) {
					// The exception text takes the place of the request, so the assertion fails
					// showing the reason.
					request[0] = e.toString();
				}
			});
			server.start();
			run(script);
			// A bounded join, then try-with-resources closes the listener before the next call
			// reuses port 80.
			server.join(20000);
		}
		return request[0];
	}

	@Test
	public void startRequestsTheRegionsTrackingPixel() throws Exception {
		String query = "/1pix.gif?dcsref=notavailable&playerId=&publisherId=9&affiliateId=&playerTag=Android"
				+ "&videoId=1&dcsuri=stream_start HTTP/1.1 Host: %s (closed)";
		// Both regions expect the same query; only the host differs.
		assertEquals("GET " + String.format(query, "tracking-jp.example"), trackingRequest("bc.region = bc.REGION_JP;"
				+ " bc.createVideoPlayer({video: bc.getVideosByIds({videoIds: [1]}).videos[0]}).start()"));
		assertEquals("GET " + String.format(query, "tracking-us.example"), trackingRequest("bc.region = bc.REGION_US;"
				+ " bc.createVideoPlayer({video: bc.getVideosByIds({videoIds: [1]}).videos[0]}).start()"));
	}
}
