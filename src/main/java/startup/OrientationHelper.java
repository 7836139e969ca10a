package startup;

/**
 * Posted when the launch screen hands over to WelcomeActivity in the plain case (no sandbox, share
 * or MKey launch took it over).
 */
public class OrientationHelper {
}
