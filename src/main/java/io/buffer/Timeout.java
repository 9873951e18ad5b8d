// Stand-in for okio.Timeout under the Okio copy's package.
package io.buffer;

public class Timeout extends okio.Timeout {
}
