// Stand-in for kotlinx.coroutines' FlowCollector under its obfuscated name (not kotlinx.coroutines).
package K6

interface c_2<T>
