// Stand-in for a bundled SDK's plugin type (what a PluginFactory creates); not app.cast.CastHost.
package cast

interface CastHost
