// Stand-in for the app's backend (not the real server): one parsed request, its form or
// query parameters and its uploaded files.
package backend;

import java.util.HashMap;
import java.util.Map;

class Req {

    static class FilePart {
        final String filename;
        final byte[] bytes;

        FilePart(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, FilePart> files = new HashMap<>();

    Req(String path) {
        this.path = path;
    }

    /** The parameter's value, or "" when it was not sent. */
    String p(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The trade-in API under /api/ answers with "erron" where the rest answer with "code". */
    String statusKey() {
        return path.startsWith("/api/") ? "erron" : "code";
    }
}
