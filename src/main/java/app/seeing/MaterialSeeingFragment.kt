package app.seeing

import base.BaseFragment

/** The seeing layout's screen, which RecentsFragment.create() gives when the setting asks for it. */
class MaterialSeeingFragment : BaseFragment()
