/*
 * register logs each request under speechRequests, keeping only lengths for audio bodies, and
 * returns fixed empty answers. silentMp3 writes the same four bytes at the start of each of four
 * 417-byte blocks, leaving the rest zero, and tts_service sends it encoded by Documents.b64.
 */
package localserver;

import com.google.gson.JsonObject;

import static localserver.Json.o;

/**
 * PLAIN STAND-IN, NOT A SPEECH SERVICE. Speech recognition and speech synthesis (the chatbot's
 * speech-to-text /asr_service and text-to-speech /tts_service, the doctor desk's audio token and
 * transcription) have no served package here. These routes of the local replacement server
 * (stubs/localserver) only keep what they were sent and say that nothing was recognised:
 * recognized_text is "", the synthesised audio is a short silent MP3, and the transcription's
 * analyzed_data holds no findings. The HIS audio store keeps nothing either.
 */
final class SpeechStandIn {

    private SpeechStandIn() {
    }

    static void register(HospitalServer sv) {
        sv.route("/asr_service", r -> {
            sv.keep("speechRequests", o("kind", "asr", "sender", r.p("sender"), "bytes", r.p("message").length()));
            return o("recognized_text", "", "note", "speech recognition is not available on the local server");
        });
        sv.route("/tts_service", r -> {
            sv.keep("speechRequests", o("kind", "tts", "sender", r.p("sender"), "text", r.p("text")));
            return o("audio", Documents.b64(silentMp3()), "note", "speech synthesis is not available on the local server");
        });
        sv.route("/desk/audio/token", r -> o("access_token", "audio-" + sv.next(), "token_type", "Bearer", "expires_in", 3600));
        sv.route("/desk/audio/transcribe", r -> {
            sv.keep("speechRequests", o("kind", "transcribe", "bytes", r.body.length()));
            JsonObject none = new JsonObject();
            none.add("chief_complaints", Json.arr());
            none.addProperty("provisional_diagnosis", "");
            none.addProperty("final_diagnosis", "");
            none.add("recommendations", Json.arr());
            none.add("prescription", Json.arr());
            none.add("follow_up", o("follow_up_date", "01-01-0001", "instructions", ""));
            return o("analyzed_data", none, "note", "transcription is not available on the local server");
        });
        sv.route("/HisServicesMobileApp/api/auth/login", r -> o("token", "his-" + sv.next()));
        sv.route("/HisServicesMobileApp/api/audio/retrieve/", r -> "");
    }

    /** A few silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono). */
    static byte[] silentMp3() {
        int frame = 417;
        byte[] out = new byte[frame * 4];
        for (int f = 0; f < 4; f++) {
            out[f * frame] = (byte) 0xFF;
            out[f * frame + 1] = (byte) 0xFB;
            out[f * frame + 2] = (byte) 0x90;
            out[f * frame + 3] = (byte) 0xC4;
        }
        return out;
    }
}
