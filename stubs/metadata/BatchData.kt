// Stand-in for a bundled SDK's batch metadata.
package metadata

class BatchData
