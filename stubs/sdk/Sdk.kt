// Stand-in for a bundled SDK's configuration and context types.
package sdk

class SdkConfig

class SdkContext
