// Stand-in for the SDK's base callback interface of ThrowableHandler.
package unnamed;

public interface ThrowableCallback {}
