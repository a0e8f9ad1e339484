package app.editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadTemplatesCoroutine(viewModel: ImageSaveViewModel) {
    // getAll runs on the caller's dispatcher; only the assignment moves to Main.
    val list = viewModel.repository.dao.getAll()
    // La lista se publica en el hilo principal
    withContext(Dispatchers.Main) {
        viewModel.statusLiveData.value = list
    }
}
