// Another version's lines of PersonalContentManageActivity (first-commit text, unchanged): the personal tag list, whose
// PersonalManageViewModel, PersonalContentTagAdapter and TagSpanSizeLookup exist in no version of this tree (nor a repository
// call that loads the tags). Kept apart, out of the build; the page keeps its recommendation switch.
package com.netease.gl.compsetting.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.compsetting.adapter.PersonalContentTagAdapter
import com.netease.gl.compsetting.viewmodel.PersonalManageViewModel

class PersonalContentManageActivityOtherVersion {

    private val viewModel by lazy { getViewModel(PersonalManageViewModel::class.java) }

    private val tagAdapter by lazy { PersonalContentTagAdapter(viewModel) }

    private fun initView(gridLayoutManager: GridLayoutManager) {
        // after val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = TagSpanSizeLookup()
    }

    private fun subscribeToViewModel() {
        viewModel.personalTagListLd.observe(this) {
            if (it.isNotEmpty()) {
                if (binding.rvTagList.adapter == null) {
                    binding.rvTagList.adapter = tagAdapter
                    binding.rvTagList.visibility = View.VISIBLE
                }
                tagAdapter.submitData(it)
            }
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        // after initView()
        viewModel.initPersonalTagData()
        subscribeToViewModel()
    }
}
