// Stand-in for a library factory role that R8 merged into ProviderFactory (not that library).
package app.factories

interface ComponentFactory
