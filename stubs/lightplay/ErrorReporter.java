// Stand-in for the LightPlay cloud-gaming SDK (lightplay): the marker of an error reporter (its callers
// implement no member of it).
package lightplay;

public interface ErrorReporter {
}
