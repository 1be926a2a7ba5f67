package app.seeing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import knf.kuma.database.CacheDB
import knf.kuma.tv.R

/**
 * The seeing layout's screen, which RecentsFragment.create() gives when the setting asks for it:
 * the animes being watched above the queue, each grid kept up to date from the database.
 */
class MaterialSeeingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_seeing_material, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seeing = MaterialSeeingAdapter(this)
        val queue = QueueMaterialGridAdapter(this)
        view.findViewById<RecyclerView>(R.id.recycler_seeing).adapter = seeing
        view.findViewById<RecyclerView>(R.id.recycler_queue).adapter = queue
        CacheDB.get().seeingDao().getAll().observe(viewLifecycleOwner) { seeing.replaceItems(it) }
        CacheDB.get().queueDao().getAll().observe(viewLifecycleOwner) { queue.submitList(it) }
    }
}
