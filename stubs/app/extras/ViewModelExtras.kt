// ViewModelExtras is lifecycle's CreationExtras.
package app.extras

typealias ViewModelExtras = androidx.lifecycle.viewmodel.CreationExtras
