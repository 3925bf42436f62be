// Stand-in for a bundled SDK's stored data item.
package items

class DataItem
