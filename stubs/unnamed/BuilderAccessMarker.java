// Stand-in for an SDK-internal class passed as an unused synthetic constructor argument.
package unnamed;

public final class BuilderAccessMarker {}
