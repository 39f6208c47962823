/*
 * Overlay policy whose isAllowed check always answers false.
 */
package unnamed;

public class NoOpPolicy extends BaseOverlay {
    @Override
    public boolean isAllowed() {
        return false;
    }
}
