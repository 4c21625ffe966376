// Stand-in for the unserved ad mediation SDK: only the members this app calls. No ad ever loads,
// shows or pays.
package com.elvirio.mediationsdk.utils.error;

public class Error {
}
