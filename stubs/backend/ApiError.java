// Stand-in for the app's backend (not the real server): a refused request, answered as
// {"code" (or "erron"): code, "msg": msg}.
package backend;

class ApiError extends RuntimeException {

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
