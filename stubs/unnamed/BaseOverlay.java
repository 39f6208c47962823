// Stand-in for the SDK's base policy class of NoOpPolicy.
package unnamed;

public abstract class BaseOverlay {
    public abstract boolean isAllowed();
}
