// Stand-in for Firebase transport-runtime's BackendRegistry (not Firebase).
package app.transport

interface TransportRegistry
