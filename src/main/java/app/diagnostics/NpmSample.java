package app.diagnostics;

/**
 * One request's speeds, as NpmStatCollector keeps it: bytes per millisecond up, down and in total,
 * the call time and when the sample was taken.
 */
class NpmSample {
	String url;
	long callTime;
	long upwardSpeed;
	long downwardSpeed;
	long totalSpeed;
	long timestamp;
}
