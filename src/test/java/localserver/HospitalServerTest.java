/*
 * Checks over HTTP that a patient registered with the local server can then be found by mobile
 * number. Each test gets a server started on port 0 in startServer and stopped in stopServer, and
 * every request uses the port that server.port() reports. The test first looks the number up,
 * registers a patient with that number through a posted form, then looks it up again and expects
 * the CrNo the registration returned. The helper call() sends a GET when no form is given and a
 * URL-encoded POST otherwise, then parses the answer as one JSON object.
 */
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** A registration sent to the local replacement server is kept and then found by mobile number. */
public class HospitalServerTest {

    private HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = HospitalServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registrationIsFoundByMobileNumber() throws Exception {
        String mobile = "9811122233";
        // Asserting status "0" before registering shows that the later match comes from this
        // registration and not from a record that was already there.
        assertEquals("0", call(server.port(), "/patient/crRecords?mobileNo=" + mobile + "&smsFlag=0", null).get("status").getAsString());

        JsonObject reg = call(server.port(), "/registration/register", "patName=Meena%20Kale&fatherName=Anil%20Kale&patMobileNo=" + mobile
                + "&patGender=F&patAge=41%20Yr&hospCode=27916&state_code=27&district_code=519&address=Nagpur");
        assertEquals("1", reg.get("status").getAsString());
        String crNo = reg.get("CrNo").getAsString();
        // Only the length of the CrNo is checked, not its content.
        assertEquals(15, crNo.length());

        JsonObject found = call(server.port(), "/patient/crRecords?mobileNo=" + mobile + "&smsFlag=0", null);
        assertEquals(crNo, found.getAsJsonArray("patientdetails").get(0).getAsJsonObject().get("crno").getAsString());
    }

    /** Sends a request to the server on the port as the app does (a form is posted) and reads its JSON answer. */
    public static JsonObject call(int port, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        // With no form no body is written, so the connection stays a GET; writing a body through
        // getOutputStream turns it into a POST.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection.getInputStream throws for an HTTP error status, so a server error
        // fails the test instead of being parsed.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
