// Stand-in for the local database library's exception under its obfuscated name (com.b.a.b.b), which no
// registry serves. A small replacement written from the app's calls: the checked error every database call throws.
package com.b.a.b;

public class b extends Exception {

    public b(Throwable cause) {
        super(cause);
    }
}
